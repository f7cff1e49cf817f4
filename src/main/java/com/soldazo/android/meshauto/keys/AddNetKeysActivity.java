package com.soldazo.android.meshauto.keys;

/**
 * The network keys of the selected node; only the DI graph names this screen, so it adds nothing
 * to AddKeysActivity.
 */
public class AddNetKeysActivity extends AddKeysActivity {
}
