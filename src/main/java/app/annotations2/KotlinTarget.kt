/*
 * Meta-annotation for annotation classes that lists their allowed targets, and marks itself.
 */
package app.annotations2

@Target(AnnotationTarget.ANNOTATION_CLASS)
@MustBeDocumented
@MaybeNull
@KotlinTarget(AnnotationTarget.ANNOTATION_CLASS)
annotation class KotlinTarget(vararg val allowedTargets: AnnotationTarget)
