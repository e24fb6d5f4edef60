/*
 * Chains image processors on a background dispatcher and returns a new LiveData for each call.
 * That LiveData gets one ProcessedImage after every processor and the size measurement finish.
 */
package com.lanlatix.frame.imageselect.processor

import androidx.lifecycle.LiveData
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.mvvm.livedata.MutableLiveData as MutableLiveData2
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.util.BitmapUtils
import com.lanlatix.weparty.imageselect.processor.ImageProcessor
import com.lanlatix.weparty.imageselect.processor.ProcessedImage
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ImageProcessorViewModel: BaseViewModel() {

    fun processImage(
        originFilePath: String,
        processorList: List<ImageProcessor>
    ): LiveData<ProcessedImage> {
        val liveData = MutableLiveData2<ProcessedImage>()
        viewModelScope().launch {
            // Records every intermediate output path in order; for processors A then B it holds
            // A's output and then B's output, without the original path.
            val processPathList: MutableList<String> = arrayListOf()
            withContext(Dispatcher.backgroundDispatcher()) {
                // Each processor works on the previous processor's output
                var path = originFilePath
                for (processor in processorList) {
                    path = processor.process(path)
                    processPathList.add(path)
                }
                // With an empty processorList, path stays originFilePath, so the original file is
                // measured and the path list stays empty.
                val pictureSize = BitmapUtils.getPictureSize(path)
                postData(liveData, ProcessedImage(path, pictureSize.first, pictureSize.second, processPathList))
            }
        }
        return liveData
    }
}
