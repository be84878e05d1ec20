/*
 * An empty public class, with no fields, constructors or methods.
 */
package com.prilezo.union;

public class AndroidCallbackUnity {
}
