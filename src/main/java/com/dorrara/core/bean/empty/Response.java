package com.dorrara.core.bean.empty;

/**
 * A reply whose body carries nothing the app reads.
 */
public class Response {
}
