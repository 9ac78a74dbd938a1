/*
 * Draws a rounded, single-line search field whose text and focus state live inside the composable.
 * Each edit updates the local text and is passed on through onTextChange. Tapping the row, or
 * pressing the keyboard's search action, calls onClick; the search action also clears focus. A
 * search icon and the hint appear only while the field is empty and unfocused.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.vellanix.app.R

@Composable
fun SearchBar(
    hint: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    height: Dp = 36.dp,
    elevation: Dp = 0.dp,
    shape: RoundedCornerShape = RoundedCornerShape(10.dp),
    backgroundColor: Color = Color.White.copy(alpha = 0.04f),
    onClick: () -> Unit = {},
    onTextChange: (String) -> Unit = {},
    initialText: String = ""
) {
    // This is remembered without keys, so initialText seeds the field on the first composition
    // only; a later change to initialText does not reset what was typed.
    var textState by remember {
        mutableStateOf(TextFieldValue(initialText))
    }
    // Updated from onFocusChanged on the text field, and read by the decoration box to decide
    // whether the placeholder is shown.
    var isFocused by remember { mutableStateOf(false) }
    // Taken from the composition so the search action can clear focus after it calls onClick.
    val focusManager = LocalFocusManager.current

    // The shadow and the background use the same shape, so the shadow outline matches the filled
    // area. The clickable modifier covers the whole row, so a tap anywhere on it calls onClick.
    Row(
        modifier = modifier
            .height(height)
            .fillMaxWidth()
            .shadow(elevation, shape)
            .background(backgroundColor, shape)
            .clickable { onClick() },
        verticalAlignment = Alignment.CenterVertically
    ) {
        // This is the row's only weighted child, so it takes the remaining width, and the 24dp
        // horizontal padding insets the text from the rounded edges.
        BasicTextField(
            modifier = Modifier
                .weight(5f)
                .fillMaxWidth()
                .padding(horizontal = 24.dp)
                .onFocusChanged { isFocused = it.isFocused },
            value = textState,
            onValueChange = {
                textState = it
                onTextChange(it.text)
            },
            enabled = enabled,
            readOnly = false,
            textStyle = TextStyle(
                color = Color.White,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            ),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Search
            ),
            keyboardActions = KeyboardActions(
                onSearch = {
                    onClick()
                    focusManager.clearFocus()
                }
            ),
            singleLine = true,
            cursorBrush = SolidColor(Color.White),
            decorationBox = { innerTextField ->

                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // For example, an empty, unfocused field shows the icon and hint. Once the
                    // user taps in, the field gains focus and they are hidden even though no text
                    // has been typed yet.
                    if (textState.text.isEmpty() && !isFocused) {
                        Icon(
                            painter = painterResource(R.drawable.ic_search),
                            contentDescription = "Search",
                            modifier = Modifier.size(16.dp),
                            tint = Color.White.copy(alpha = 0.6f)
                        )
                        Spacer(modifier = Modifier.width(8.dp))
                        Text(
                            text = hint,
                            modifier = Modifier,
                            color = Color.White.copy(alpha = 0.6f),
                            style = MaterialTheme.typography.bodyMedium
                        )
                    }
                    // This is always placed after the optional placeholder in the same row, so the
                    // editable text stays in the layout whether or not the hint is shown.
                    innerTextField()
                }

            }
        )
    }
}

@Preview
@Composable
fun SearchBarPreview() {
    // Uses every default, so the preview shows the empty, unfocused state with the hint "Search".
    SearchBar("Search")
}
