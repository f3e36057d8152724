/*
 * Marker meta-annotation, restricted to annotation classes, with no values of its own.
 */
package app.annotations2

@Target(AnnotationTarget.ANNOTATION_CLASS)
@KotlinTarget(AnnotationTarget.ANNOTATION_CLASS)
annotation class Singleton
