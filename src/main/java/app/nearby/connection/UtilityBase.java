/*
 * Empty package-private base class; ObjectEquality extends it.
 */
package app.nearby.connection;

class UtilityBase {
}
