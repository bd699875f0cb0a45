package app.ui.holders

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import java.io.ByteArrayOutputStream

fun View.captureView(): Bitmap = drawViewToBitmap()

fun Context.saveBitmapToUri(bitmap: Bitmap): Uri? =
    insertBitmapIntoMediaStore(bitmap)

/**
 * Draws at the view's current size. createBitmap throws when width or height is zero, so the view
 * must already be laid out.
 */
fun View.drawViewToBitmap(): Bitmap {

    val bitmap = Bitmap.createBitmap(
        /* width = */ width,
        /* height = */ height,
        /* config = */ Bitmap.Config.ARGB_8888
    )

    draw(Canvas(bitmap))

    return bitmap
}

fun Context.insertBitmapIntoMediaStore(bitmap: Bitmap): Uri? {

    val bytes = ByteArrayOutputStream()

    bitmap.compress(
        /* format = */ Bitmap.CompressFormat.JPEG,
        /* quality = */ 100,
        /* stream = */ bytes
    )

    // Adds the bitmap to the shared image store and returns the new entry's content URI as a
    // string, or null when the store refuses it.
    val path = MediaStore.Images.Media.insertImage(
        /* cr = */ contentResolver,
        /* source = */ bitmap,
        /* title = */ "Title",
        /* description = */ null
    )

    return path?.let(Uri::parse)
}
