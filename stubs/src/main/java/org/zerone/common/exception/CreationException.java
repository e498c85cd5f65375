/*
 * Stand-in for the outside org.zerone library, which no registry serves: only what this
 * program uses, written from its callers.
 */
package org.zerone.common.exception;

public class CreationException extends Exception {
}
