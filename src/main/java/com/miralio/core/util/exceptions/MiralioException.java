package com.miralio.core.util.exceptions;

/**
 * Checked exception whose constructors are package-private, so only this package can create it.
 */
public class MiralioException  extends Exception
{
    // Parameterless Constructor
    MiralioException() { }

    // Constructor that accepts a message
    MiralioException(String message)
    {
        super(message);
    }
}
