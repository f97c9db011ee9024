/* Stand-in for the Baidu map SDK (not served on Maven Central, needs native code): only the members the app calls. */
package com.baidu.mapapi;

/**
 * 坐标类型
 */
public enum CoordType {
    BD09LL, GCJ02
}
