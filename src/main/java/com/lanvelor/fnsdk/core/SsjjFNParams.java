package com.lanvelor.fnsdk.core;

import java.util.HashMap;

/**
 * The params handed with a call or a callback.
 */
public class SsjjFNParams extends HashMap<String, String> {
}
