/*
 * Supplies a base for request builders that read a service method by reflection and then apply
 * annotation handlers. parseMethod must run first: it records the method's annotations and suspend
 * flag and feeds every method annotation to every interceptor. build later feeds each argument,
 * with its parameter's annotations, to every exception handler.
 */
package network.request

import androidx.annotation.CallSuper
import com.lanlatix.frame.util.MethodUtils
import network.annotation.AnnotationHandler
import java.lang.reflect.Method
import java.lang.reflect.Type

interface RequestFactory {

    abstract class RequestFactoryBase() {

        private var suspend = false

        private var methodAnnotations = arrayOf<Annotation>()

        private var genericParameterTypes = arrayOf<Type>()

        private var parameterAnnotations = Array<Array<Annotation>>(0) { emptyArray() }

        @CallSuper
        open fun build(args: Array<Any?>): RequestFactory {
            applyParameterHandlers(args)
            return RequestFactoryImpl()
        }

        /**
         * parameterAnnotations comes from parseMethod, so calling this earlier leaves it empty and
         * indexing fails once there are two or more args. With three args (two declared parameters
         * plus the Continuation) i runs over 0 and 1, and every handler sees every annotation.
         */
        fun applyParameterHandlers(args: Array<Any?>) {
            // 最后一个参数是协程的Continuation，跳过
            for (i in 0 until args.size - 1) {
                for (annotation in parameterAnnotations[i]) {
                    for (handler in exceptionHandlers) {
                        @Suppress("UNCHECKED_CAST")
                        val typedHandler = handler as AnnotationHandler<Annotation>
                        typedHandler.handle(annotation, args[i])
                    }
                }
            }
        }

        fun parseMethod(method: Method) {
            methodAnnotations = method.annotations
            genericParameterTypes = method.genericParameterTypes
            parameterAnnotations = method.parameterAnnotations
            suspend = MethodUtils.isSuspend(method)
            for (annotation in methodAnnotations) {
                for (handler in interceptors) {
                    @Suppress("UNCHECKED_CAST")
                    val typedHandler = handler as AnnotationHandler<Annotation>
                    typedHandler.handle(annotation)
                }
            }
        }

        fun isSuspend(): Boolean {
            return suspend
        }

        protected abstract val interceptors: List<AnnotationHandler<out Annotation>>

        protected abstract val exceptionHandlers: List<AnnotationHandler<out Annotation>>
    }
}
