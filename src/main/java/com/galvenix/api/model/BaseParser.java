/*
 * Empty abstract supertype extended by the per-item parsers; it declares no members.
 */
package com.galvenix.api.model;

public abstract class BaseParser {
}
