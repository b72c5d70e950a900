package app.io;

import java.io.Serializable;

/**
 * Marks class as Serializable
 */
public class SerializableMarker implements Serializable { }
