package com.kepler.jd.sdk.bean;

/**
 * Stand-in for KeplerAttachParameter of JD's Kepler SDK (not served by any registry): extra
 * parameters sent along when a JD page is opened; the app sets none.
 */
public class KeplerAttachParameter {
}
