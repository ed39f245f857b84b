/*
 * An activity with no members of its own; the tests expect galidesawarbidd to open it.
 */
package com.renritra.renritra;

public class MMAPPSGaliDesawar extends BaseActivity {
}
