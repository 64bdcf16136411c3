// Stand-in for com.mojang.authlib.properties.Property — part of the stand-in host; not the real class.
package com.mojang.authlib.properties;

/**
 * Unlike authlib's, this carries no signature.
 */
public class Property {
    private final String name;
    private final String value;

    public Property(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
