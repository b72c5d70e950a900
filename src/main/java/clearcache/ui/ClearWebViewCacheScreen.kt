/*
 * Lays out a centered column with an explanatory text and one text button. Tapping the button only
 * calls the clearWebViewCache callback that was passed in, so the caller does the clearing.
 * Strings, colors and text size all come from resources, and both texts use the same size.
 */
package clearcache.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.fullscreen.ColorIds
import app.fullscreen.DimenIds
import app.fullscreen.StringIds

@Composable
fun ClearWebViewCacheScreen(clearWebViewCache: () -> Unit ){
    Column(modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally) {
        // The numeric value of the dimension resource is reused as an sp size, so a resource of
        // 14dp gives 14sp text.
        Text(text = stringResource(id = StringIds.clearWebViewCacheText),
            fontSize = dimensionResource(id = DimenIds.clearCacheTextSize).value.sp
        );
        // Padding is applied before background, so the colored area covers only the button and not
        // its 16dp vertical padding.
        TextButton(
            onClick = clearWebViewCache,
            modifier = Modifier
                .padding(vertical = 16.dp)
                .background(colorResource(id = ColorIds.clearCacheButtonBackground)),
            content = {
                Text(
                    text = stringResource(id = StringIds.clearWebViewCacheButtonText),
                    color = colorResource(id = ColorIds.clearCacheButtonText),
                    fontSize = dimensionResource(id = DimenIds.clearCacheTextSize).value.sp
                );
            }
        );
    }
}
