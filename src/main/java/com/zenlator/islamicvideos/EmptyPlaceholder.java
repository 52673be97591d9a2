/*
 * A class with no fields or methods, so it carries no state or behavior.
 */
package com.zenlator.islamicvideos;

class EmptyPlaceholder {
}
