/*
 * Stand-in (see AntAccTeeUtil): the phone number and uuid bound in the TEE; null when none.
 */
package com.richie.gioneesotest;

public class AccProtect {
    public String phone;
    public String uuid;
}
