/*
 * Exception type with no message or cause, for validation failures.
 */
package com.valtarel.commons.validation

class ValidationException: Exception()
