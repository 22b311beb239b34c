/*
 * Holds only the preferences repository it was constructed with.
 */
package repository

class AuthInterceptor(val preferencesRepository: PreferencesRepository)
