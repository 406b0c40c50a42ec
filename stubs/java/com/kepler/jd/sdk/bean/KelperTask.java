package com.kepler.jd.sdk.bean;

/** Stand-in for KelperTask of JD's Kepler SDK (not served by any registry): a running page open. */
public class KelperTask {
}
