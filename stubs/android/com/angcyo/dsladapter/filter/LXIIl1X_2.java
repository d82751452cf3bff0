// Stand-in for com.angcyo.dsladapter.filter.LXIIl1X_2 (DslAdapter core): the parameter type of the tree's lI_2
// filter interface; nothing reads a member of it.
package com.angcyo.dsladapter.filter;

public class LXIIl1X_2 {
}
