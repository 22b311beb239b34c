package instance

/** The kind of server a service talks to; stored by its lowercase name. */
enum class InstanceType {
  /**
   * Constants are stored and parsed by their exact name, so renaming one breaks values already
   * stored.
   */
  reddit,
  teddit,
  lemmy,
  ;

  /** The service's name as the screens show it. */
  val displayName: String get() = name.replaceFirstChar { it.uppercase() }
}
