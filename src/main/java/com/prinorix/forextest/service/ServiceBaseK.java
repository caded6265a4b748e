/*
 * Declares an empty abstract base type with no fields or methods.
 */
package com.prinorix.forextest.service;

public abstract class ServiceBaseK {
}
