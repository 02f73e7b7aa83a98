/*
 * Marker for message codes; the adapter restores only enum implementations.
 */
package cz.quararia.platform.essentials.message;

public interface MessageCode {
}
