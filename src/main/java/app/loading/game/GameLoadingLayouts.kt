package app.loading.game

/*
 * The loading covers of the games LoadingStyleFactory names by decor type whose own art is not in
 * the tree: each keeps the default layout (DefaultLoadingStyle) under its game's name.
 */

/** Rocket crush. */
class RocketCrushLoadingLayout : DefaultLoadingStyle()

/** Greedy box. */
class GreedyBoxLoadingLayout : DefaultLoadingStyle()

/** Russian roulette. */
class RouletteLoadingLayout : DefaultLoadingStyle()

/** The UEFA football game. */
class UefaLoadingLayout : DefaultLoadingStyle()
