package instance

/** The kind of server a service talks to; stored by its lowercase name. */
enum class InstanceType {
  reddit,
  teddit,
  lemmy,
}
