/*
 * Stand-in (see AntAccTeeUtil): the anti-theft state read from the TEE; protect 0 means off.
 */
package com.richie.gioneesotest;

public class AntiStolenProtect {
    private int protect;

    AntiStolenProtect(int protect) {
        this.protect = protect;
    }

    public int getProtect() {
        return protect;
    }
}
