/*
 * Orders OrderedItem objects in ascending order value by subtracting the second item's order from
 * the first's.
 */
package com.admarvel.ui;

import java.util.Comparator;

class OrderComparator implements Comparator {
    
    final VideoAdHostActivity owner;
    
    OrderComparator(VideoAdHostActivity owner) {
        this.owner = owner;
    }
    
    public int compareOrder(OrderedItem o1, OrderedItem o2) {
        // Example: orders 3 and 7 give -4, so the item with order 3 sorts first.
        return o1.order - o2.order;
    }

    @Override
    public int compare(Object o1, Object o2) {
        OrderedItem itemA = (OrderedItem)o1;
        OrderedItem itemB = (OrderedItem)o2;
        return compareOrder(itemA, itemB);
    }

}
