/*
 * Builds a Compose UI that shows a list of rows as a dimmed, titled table panel, with an optional
 * caller-supplied description, an optional summary row pinned under the body, and a message when
 * there is nothing to show. TableDataUi only captures its arguments into the returned lambda, so
 * nothing is composed until the caller invokes that lambda inside a composition. Rows come from
 * `data` and go to TableDataBody, which shares one LazyListState with the scrollbar. `lastRow`
 * goes through TableRow and TableDataCell in a heavier style.
 */
package su.selleria.minecraftCompose.integration.tableData

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.LocalScrollbarStyle
import androidx.compose.foundation.VerticalScrollbar
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollbarAdapter
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import net.minecraft.util.text.translation.I18n

/**
 * Not composable itself, so it can be called anywhere. Later changes to `data` reach the screen
 * only by calling it again and composing the new lambda.
 */
fun <T> TableDataUi(
    adapter: TableDataAdapter<T>,
    data: List<T>,
    lastRow: T? = null,
    tableDescription: @Composable (() -> Unit)?,
    emptyMessage: String? = null,
): @Composable () -> Unit = {
    MaterialTheme {
        Row {
            // The background comes before the padding, so the translucent black covers the full
            // area while the panel is inset 64dp on every side.
            Column(
                modifier = Modifier
                    .background(Color(0f, 0f, 0f, 0.4f))
                    .padding(64.dp)
                    .fillMaxWidth()
                    .fillMaxHeight()
            ) {
                // Weight 1 makes the panel take all of the outer column's height rather than
                // wrapping its content.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .background(Color(0xFF363640))
                        .padding(16.dp)
                ) {
                    Text(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(8.dp),
                        textAlign = TextAlign.Center,
                        fontSize = 3.em,
                        fontWeight = FontWeight.ExtraBold,
                        color = Color.White,
                        text = adapter.name,
                    )

                    // Whatever the description emits sits between the title and the table, and its
                    // height comes out of the table's share.
                    tableDescription?.invoke()

                    // Weight 1 gives the table frame the height left after the title and
                    // description. The clip keeps children inside the 4dp rounded corners that the
                    // border and background draw.
                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .border(
                                lineThickness,
                                Color(1f, 1f, 1f, 0.12f),
                                RoundedCornerShape(4.dp)
                            )
                            .background(Color(1f, 1f, 1f, 0.1f), RoundedCornerShape(4.dp))
                            .clip(RoundedCornerShape(4.dp))
                    ) {
                        // Weight 1 gives the scrolling area only the height left after the
                        // last-row section, so the summary row stays at the bottom of the frame
                        // while the body scrolls.
                        Box(
                            modifier = Modifier.weight(1f)
                        ) {
                            // Remembered before the branch, so the scroll position is kept when
                            // the table switches to the empty message and back.
                            val state = rememberLazyListState()
                            // The message appears only when there are no rows and no last row.
                            // Empty `data` with a non-null `lastRow` still renders the body and
                            // scrollbar, just with no body rows.
                            if (data.isEmpty() && lastRow == null) {
                                Text(
                                    textAlign = TextAlign.Center,
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .align(Alignment.Center),
                                    fontSize = 3.em,
                                    color = Color.White,
                                    text = emptyMessage ?: I18n.func_74838_a("compose.table.no_results")
                                )
                            } else {
                                // It receives the same state as the scrollbar, which is what ties
                                // the scrollbar thumb to the list's scroll position.
                                TableDataBody(
                                    state = state,
                                    adapter = adapter,
                                    data = data,
                                )

                                // Declared after the body inside the Box, so it is drawn on top of
                                // the body at the right edge instead of taking width from it.
                                VerticalScrollbar(
                                    adapter = rememberScrollbarAdapter(state),
                                    style = LocalScrollbarStyle.current.copy(
                                        thickness = 16.dp,
                                        unhoverColor = Color.Blue.copy(alpha = 0.35f),
                                        hoverColor = Color.Blue.copy(alpha = 0.8f),
                                    ),
                                    modifier = Modifier
                                        .fillMaxHeight()
                                        .align(Alignment.CenterEnd)
                                )
                            }
                        }

                        // The separator and summary row are added only when a last row is given.
                        // Otherwise the body's Box takes all of the frame.
                        if (lastRow != null) {
                            // The 8dp padding is applied before the height, so the dots get a
                            // 16dp-tall drawing area plus 8dp of spacing around it.
                            Box(
                                modifier = Modifier
                                    .padding(8.dp)
                                    .height(16.dp)
                                    .fillMaxWidth()
                            ) {
                                // Three dots separating the table body from the last row
                                Canvas(modifier = Modifier.fillMaxSize()) {
                                    // On a 400×16 px canvas, radius is 6.4 and the center is (200,
                                    // 8).
                                    val radius = this.size.height * 0.4f
                                    val center = Offset(this.size.width * 0.5f, this.size.height * 0.5f)
                                    // The side dots are shifted by 10% of the width plus one
                                    // radius. With the numbers above that is 46.4, so the three
                                    // dots sit at x = 153.6, 200 and 246.4, all on y = 8.
                                    val offsetFrom = Offset(this.size.width * 0.1f + radius, 0f)
                                    drawCircle(Color.LightGray, radius, center)
                                    drawCircle(Color.LightGray, radius, center - offsetFrom)
                                    drawCircle(Color.LightGray, radius, center + offsetFrom)
                                }
                            }

                            // `lastRow` is known to be non-null inside this branch, so it can be
                            // passed straight to TableRow.
                            Column {
                                // The last row is laid out with the same row layout as the body
                                // rows, and each cell is drawn by TableDataCell in a larger,
                                // bold, centered light-gray style.
                                TableRow(adapter, lastRow) { column, row ->
                                    ProvideTextStyle(
                                        TextStyle(
                                            textAlign = TextAlign.Center,
                                            fontSize = 2.em,
                                            color = Color.LightGray,
                                            fontWeight = FontWeight.Bold,
                                        )
                                    ) {
                                        TableDataCell(column, row)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
