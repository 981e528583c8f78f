/*
 * Validates an object; how a failure is reported is left to implementations.
 */
package com.ixvevio.core.licensing;

public interface ILicenseProvider {
    void validate(Object o);
}
