package com.youku.cloud.player;

/** Stand-in for VideoDefinition of the Youku cloud player SDK (not served by any registry). */
public enum VideoDefinition {
    VIDEO_HD
}
