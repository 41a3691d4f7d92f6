package unnamed;

/** What happened to the screen. */
enum ScreenEvent {
    SCREEN_OFF,
    SCREEN_ON,
    UNLOCKED
}
