/*
 * An activity with no members; the bell opens it with a serializable "list" extra.
 */
package com.renritra.renritra;

public class MMAPPSTransferPoint extends BaseActivity {
}
