/*
 * Empty class with no members, so it has no behavior of its own.
 */
package com.syritec.notesmily;

public class DataBindingTriggerClass {
}
