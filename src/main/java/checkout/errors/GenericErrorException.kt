/*
 * Uses the no-argument parent constructor, so it carries ApiError.DEFAULT and status -1.
 */
package checkout.errors

class GenericErrorException : ErrorResponseException()
