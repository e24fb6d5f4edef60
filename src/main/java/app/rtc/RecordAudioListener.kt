package app.rtc

/**
 * @Description 如果要设置外部录音，接入方需要定义一个 class 实现此接口
 */
interface RecordAudioListener {

    /**
     * 混音数据, 详情参见 [RecordAudioParams]
     */
    fun getRecordAudioParams(): RecordAudioParams?

    /**
     * 混音数据 onRecordAudioFrame
     */
    fun onRecordAudioData(data: ByteArray?)
}
