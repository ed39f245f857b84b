/*
 * An activity with no members of its own; a game row opens it when the gate is "0".
 */
package com.renritra.renritra;

public class bidd extends BaseActivity {
}
