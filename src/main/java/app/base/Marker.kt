package app.base

/**
 * 仅标注的空接口
 */
interface Marker
