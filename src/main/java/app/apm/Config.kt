/*
 * Config has no members; instances come only from Config.Builder.build.
 */
package app.apm

/**
 * APM 配置
 */
class Config {
    class Builder {
        fun build(): Config = Config(this)
    }

    private constructor(builder: Builder)
}
