/*
 * A raw WeakHashMap subtype that adds nothing, so an entry is dropped once its key is no longer
 * reachable elsewhere.
 */
package com.galvenix.calllog;

import java.util.WeakHashMap;

public class WeakKeyMap extends WeakHashMap {
}
