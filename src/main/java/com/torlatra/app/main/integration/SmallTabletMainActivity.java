package com.torlatra.app.main.integration;

/**
 * The main activity for small tablets.
 */
public class SmallTabletMainActivity extends TabletMainActivity {
}
