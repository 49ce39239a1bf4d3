/*
 * Declares an empty package-private interface that has no methods.
 */
package in.gov.dravatec.ffp.farmerfirst;

interface DoLogin
{
}
