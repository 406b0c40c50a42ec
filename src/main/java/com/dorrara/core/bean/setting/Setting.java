package com.dorrara.core.bean.setting;

/**
 * A global setting from GET /v3/preferences/, e.g. {"name":"tts_choices","value":"..."}.
 */
public class Setting {
    public String name;

    public String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
