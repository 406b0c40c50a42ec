package com.dorrara.core.bean.market;

/**
 * Reply of the daily free credits request (POST /v3/user/transactions/). Only the React Native premium screens read it; no Java caller reads a member.
 */
public class DailyFreeCredits {
}
