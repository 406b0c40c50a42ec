package com.tbruyelle.rxpermissions2;

/** Stand-in for Permission of RxPermissions 0.9 (not served by any registry): one result. */
public class Permission {

    public final String name;
    public final boolean granted;

    public Permission(String name, boolean granted) {
        this.name = name;
        this.granted = granted;
    }

    @Override
    public String toString() {
        return "Permission{name='" + name + "', granted=" + granted + "}";
    }
}
