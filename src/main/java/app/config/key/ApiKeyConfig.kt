/*
 * Holds a fixed code string and an API key callers may reassign.
 */
package app.config.key

class ApiKeyConfig {
    val code: String = "179A"
    var apiKey: String = "YOUR_API_KEY"
}
