/*
 * Meta-annotation for annotation classes, holding a retention that defaults to runtime.
 */
package app.annotations2

@Target(AnnotationTarget.ANNOTATION_CLASS)
@KotlinTarget(AnnotationTarget.ANNOTATION_CLASS)
annotation class KotlinRetention(val value: AnnotationRetention = AnnotationRetention.RUNTIME)
