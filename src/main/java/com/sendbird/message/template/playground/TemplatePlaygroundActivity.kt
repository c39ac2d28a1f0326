/*
 * Hosts a JSON template editor with a live rendered preview of that template. Each edit schedules
 * a 300 ms delayed run on the main thread, and a newer edit cancels the pending one. That run
 * shows the JsonHelper check result in the status line, then parses the text with TemplateParser
 * and builds views with ViewGenerator under the chosen theme, replacing whatever the preview
 * container held. The theme spinner, the examples dialog and the options menu all feed text into
 * the same path, either by calling updatePreview directly or by setting the editor text so the
 * watcher fires. onCreate must build the views before anything else touches the lateinit fields.
 */
package com.sendbird.message.template.playground

import android.content.ClipData
import android.content.ClipboardManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.sendbird.android.exception.SendbirdException
import com.sendbird.message.template.TemplateParser
import com.sendbird.message.template.ViewGenerator
import com.sendbird.message.template.consts.ActionType
import com.sendbird.message.template.consts.TemplateTheme

class TemplatePlaygroundActivity : AppCompatActivity() {
    
    /**
     * The view fields below are assigned only in setupLayout. Reading any of them before that call
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var jsonEditText: EditText
    private lateinit var previewContainer: FrameLayout
    private lateinit var errorTextView: TextView
    private lateinit var validationTextView: TextView
    private lateinit var themeSpinner: Spinner
    private lateinit var examplesButton: Button
    private lateinit var previewScrollView: ScrollView
    
    /**
     * Read by updatePreview when inflating and by the long-press debug dialog. Only the spinner
     * listener changes it.
     */
    private var currentTheme = TemplateTheme.Light
    /**
     * Bound to the main looper, so posted runnables run on the UI thread and may touch views
     * directly.
     */
    private val updateHandler = Handler(Looper.getMainLooper())
    /**
     * Holds the most recently scheduled preview update, so the next keystroke can remove it before
     * it runs.
     */
    private var updateRunnable: Runnable? = null
    

    
    /**
     * Order matters here. setupLayout assigns every view field, the two setup calls attach
     * listeners to those views, and loadDefaultTemplate runs last so its setText reaches the
     * already-attached watcher and schedules the first preview.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        setupLayout()
        setupJsonEditor()
        setupThemeSelector()
        setupExamplesButton()
        loadDefaultTemplate()
    }
    
    /**
     * Item ids 1 to 4 must match the branches in onOptionsItemSelected. Returning true lets the
     * menu be shown.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menu?.add(0, 1, 0, "Clear")
        menu?.add(0, 2, 0, "Format JSON")
        menu?.add(0, 3, 0, "Validate JSON")
        menu?.add(0, 4, 0, "Copy JSON")
        return true
    }
    
    /**
     * Each handled id consumes the event by returning true. Any other id, such as the home button,
     * falls through to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            1 -> {
                clearEditor()
                true
            }
            2 -> {
                formatJson()
                true
            }
            3 -> {
                validateJson()
                true
            }
            4 -> {
                copyJsonToClipboard()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
    
    /**
     * Builds the entire screen in code, with no XML. The hierarchy is: outer ScrollView, then a
     * vertical LinearLayout holding the controls row, editor label, editor, validation line, error
     * line, preview label and preview ScrollView. All margin and padding numbers are raw pixels,
     * not dp.
     */
    private fun setupLayout() {
        // Create main ScrollView
        val mainScrollView = ScrollView(this)
        mainScrollView.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        )
        
        // Create main layout
        val mainLayout = LinearLayout(this)
        mainLayout.orientation = LinearLayout.VERTICAL
        mainLayout.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        
        // Theme selector and examples button
        val controlsLayout = LinearLayout(this)
        controlsLayout.orientation = LinearLayout.HORIZONTAL
        val controlsLayoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        controlsLayoutParams.setMargins(16, 16, 16, 8)
        controlsLayout.layoutParams = controlsLayoutParams
        
        // Theme label
        val themeLabel = TextView(this)
        themeLabel.text = "Theme: "
        themeLabel.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        
        // Theme spinner
        themeSpinner = Spinner(this)
        // A width of 0 with weight 1 makes the spinner take whatever horizontal space the label
        // and button leave in the row.
        val spinnerLayoutParams = LinearLayout.LayoutParams(
            0,
            LinearLayout.LayoutParams.WRAP_CONTENT,
            1f
        )
        spinnerLayoutParams.setMargins(8, 0, 16, 0)
        themeSpinner.layoutParams = spinnerLayoutParams
        
        // Examples button
        examplesButton = Button(this)
        examplesButton.text = "Examples"
        examplesButton.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        
        controlsLayout.addView(themeLabel)
        controlsLayout.addView(themeSpinner)
        controlsLayout.addView(examplesButton)
        
        // JSON Editor label
        val jsonLabel = TextView(this)
        jsonLabel.text = "JSON Template Editor"
        jsonLabel.textSize = 18f
        jsonLabel.setPadding(16, 16, 16, 8)
        jsonLabel.setTypeface(null, android.graphics.Typeface.BOLD)
        
        // JSON EditText
        jsonEditText = EditText(this)
        // The 400 here is a fixed pixel height, so long JSON scrolls inside the editor instead of
        // growing the page.
        val editTextLayoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            400 // Fixed height for editor
        )
        editTextLayoutParams.setMargins(16, 0, 16, 8)
        jsonEditText.layoutParams = editTextLayoutParams
        jsonEditText.hint = "Enter your JSON template here..."
        // Multi-line input with line wrapping means the single-line default template wraps instead
        // of scrolling sideways.
        jsonEditText.setSingleLine(false)
        jsonEditText.setHorizontallyScrolling(false)
        jsonEditText.setBackgroundColor(android.graphics.Color.parseColor("#F8F8F8"))
        jsonEditText.setPadding(12, 12, 12, 12)
        jsonEditText.setTypeface(android.graphics.Typeface.MONOSPACE)
        
        // JSON validation feedback
        validationTextView = TextView(this)
        val validationLayoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        validationLayoutParams.setMargins(16, 0, 16, 8)
        validationTextView.layoutParams = validationLayoutParams
        validationTextView.textSize = 12f
        validationTextView.setPadding(12, 8, 12, 8)
        validationTextView.setBackgroundColor(android.graphics.Color.parseColor("#E8F5E8"))
        validationTextView.setTextColor(android.graphics.Color.parseColor("#2E7D32"))
        
        // Error TextView (separate from validation)
        errorTextView = TextView(this)
        val errorLayoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        errorLayoutParams.setMargins(16, 0, 16, 8)
        errorTextView.layoutParams = errorLayoutParams
        errorTextView.setTextColor(0xFFFF0000.toInt())
        // GONE rather than INVISIBLE, so the error line takes no space until showError makes it
        // visible.
        errorTextView.visibility = View.GONE
        errorTextView.setPadding(12, 8, 12, 8)
        errorTextView.setBackgroundColor(android.graphics.Color.parseColor("#FFEBEE"))
        
        // Preview label
        val previewLabel = TextView(this)
        previewLabel.text = "Preview"
        previewLabel.textSize = 18f
        previewLabel.setPadding(16, 16, 16, 8)
        previewLabel.setTypeface(null, android.graphics.Typeface.BOLD)
        
        // Preview ScrollView
        previewScrollView = ScrollView(this)
        val scrollViewLayoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        )
        scrollViewLayoutParams.setMargins(0, 0, 0, 0)
        previewScrollView.layoutParams = scrollViewLayoutParams
        previewScrollView.setBackgroundColor(android.graphics.Color.parseColor("#F5F5F5"))
        
        // Preview Container
        previewContainer = FrameLayout(this)
        previewContainer.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        previewContainer.setPadding(16, 16, 16, 16)
        // A ScrollView accepts a single child. Rendered templates therefore go into
        // previewContainer, never into the ScrollView itself.
        previewScrollView.addView(previewContainer)
        
        // Add all views to main layout
        mainLayout.addView(controlsLayout)
        mainLayout.addView(jsonLabel)
        mainLayout.addView(jsonEditText)
        mainLayout.addView(validationTextView)
        mainLayout.addView(errorTextView)
        mainLayout.addView(previewLabel)
        mainLayout.addView(previewScrollView)
        
        mainScrollView.addView(mainLayout)
        // The outer ScrollView becomes the root, so the whole page, editor included, scrolls as
        // one.
        setContentView(mainScrollView)
    }
    
    /**
     * Debounces edits. For example, with keystrokes at 0, 100 and 200 ms, the first two runnables
     * are removed and only the last runs, at about 500 ms. The runnable reads the Editable when it
     * runs, not when it was scheduled.
     */
    private fun setupJsonEditor() {
        jsonEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            
            override fun afterTextChanged(s: Editable?) {
                // Cancel previous update
                updateRunnable?.let { updateHandler.removeCallbacks(it) }
                
                // Schedule new update with delay
                updateRunnable = Runnable {
                    val jsonText = s?.toString() ?: ""
                    validateJsonInput(jsonText)
                    updatePreview(jsonText)
                }
                
                // The !! is on a value assigned in the statement just above, so it is non-null at
                // this point.
                updateHandler.postDelayed(updateRunnable!!, 300) // 300ms delay
            }
        })
    }
    
    /**
     * Updates only the status line under the editor and never touches errorTextView. Blank or
     * whitespace-only text gets a grey neutral prompt. Otherwise JsonHelper's message is shown
     * with a ✓ on a green scheme or a ✗ on a red scheme.
     */
    private fun validateJsonInput(jsonText: String) {
        if (jsonText.trim().isEmpty()) {
            validationTextView.text = "Enter JSON template to validate"
            validationTextView.setBackgroundColor(android.graphics.Color.parseColor("#F5F5F5"))
            validationTextView.setTextColor(android.graphics.Color.parseColor("#757575"))
            return
        }
        val validation = JsonHelper.isValidJson(jsonText)
        if (validation.isValid) {
            validationTextView.text = "✓ ${validation.message}"
            validationTextView.setBackgroundColor(android.graphics.Color.parseColor("#E8F5E8"))
            validationTextView.setTextColor(android.graphics.Color.parseColor("#2E7D32"))
        } else {
            validationTextView.text = "✗ ${validation.message}"
            validationTextView.setBackgroundColor(android.graphics.Color.parseColor("#FFEBEE"))
            validationTextView.setTextColor(android.graphics.Color.parseColor("#C62828"))
        }
    }
    
    /**
     * The array order must match the when branches: position 0 maps to Light and 1 maps to Dark,
     * and any other position falls back to Light.
     */
    private fun setupThemeSelector() {
        val themes = arrayOf("Light", "Dark")
        val adapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, themes)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        themeSpinner.adapter = adapter
        
        themeSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                currentTheme = when (position) {
                    0 -> TemplateTheme.Light
                    1 -> TemplateTheme.Dark
                    else -> TemplateTheme.Light
                }
                // Re-renders at once, bypassing the 300 ms debounce, and reads the editor's
                // current text directly. Unlike the watcher path, it does not refresh the
                // validation line.
                updatePreview(jsonEditText.text.toString())
            }
            
            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }
    
    private fun setupExamplesButton() {
        examplesButton.setOnClickListener {
            showExamplesDialog()
        }
    }
    
    /**
     * Lists the keys of TemplateExamples.examples in the map's iteration order. The clicked index
     * is looked up in that same array, so it maps back to its key. On the JVM a String array is a
     * CharSequence array, so the cast holds at run time.
     */
    private fun showExamplesDialog() {
        val exampleNames = TemplateExamples.examples.keys.toTypedArray()
        
        AlertDialog.Builder(this)
            .setTitle("Select Template Example")
            .setItems(exampleNames as Array<CharSequence>) { _, which ->
                val selectedExample = exampleNames[which]
                val jsonTemplate = TemplateExamples.examples[selectedExample]
                // setText fires the text watcher, so picking an example goes through the same
                // debounced validation and preview as typing.
                jsonTemplate?.let { jsonEditText.setText(it.trimIndent()) }
            }
            .setNegativeButton("Cancel", null)
            .show()
    }
    
    /**
     * Emptying the text fires the watcher. After the delay, the status line shows the prompt and
     * updatePreview takes its blank branch, which clears the preview and the error line.
     */
    private fun clearEditor() {
        jsonEditText.setText("")
    }
    
    /**
     * An on-demand check shown in a dialog. Unlike validateJsonInput, it has no blank-text
     * shortcut, so empty text is passed to JsonHelper as it is. The icon switches between info and
     * alert based on isValid.
     */
    private fun validateJson() {
        val jsonText = jsonEditText.text.toString()
        val validation = JsonHelper.isValidJson(jsonText)
        
        AlertDialog.Builder(this)
            .setTitle("JSON Validation")
            .setMessage(validation.message)
            .setIcon(if (validation.isValid) android.R.drawable.ic_dialog_info else android.R.drawable.ic_dialog_alert)
            .setPositiveButton("OK", null)
            .show()
    }
    
    /**
     * Copies the editor text exactly as shown, whether or not it is valid JSON.
     */
    private fun copyJsonToClipboard() {
        val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("JSON Template", jsonEditText.text.toString())
        clipboard.setPrimaryClip(clip)
        Toast.makeText(this, "JSON copied to clipboard", Toast.LENGTH_SHORT).show()
    }
    
    /**
     * Blank text returns without any toast. Otherwise JsonHelper reformats with an indent of 2,
     * and setText triggers the usual debounced re-render. Any exception becomes a short toast
     * instead of crashing, and its message may be null.
     */
    private fun formatJson() {
        try {
            val jsonText = jsonEditText.text.toString()
            if (jsonText.trim().isEmpty()) return
            
            val formattedJson = JsonHelper.formatJson(jsonText, 2)
            jsonEditText.setText(formattedJson)
            Toast.makeText(this, "JSON formatted successfully", Toast.LENGTH_SHORT).show()
        } catch (e: Exception) {
            Toast.makeText(this, "Failed to format JSON: ${e.message}", Toast.LENGTH_SHORT).show()
        }
    }
    
    private fun loadDefaultTemplate() {
        // A single-line JSON document: a cascadeView item wrapping three nested version-1
        // templates, with cascadeStyle spacing 4. Inside the raw string, ${'$'} inserts a literal
        // dollar sign so Kotlin does not treat it as a template expression.
        val defaultJson = """
            {"version":1,"body":{"items":[{"type":"cascadeView","items":[{"version":1,"body":{"items":[{"viewStyle":{"backgroundColor":"#EEEEEE","radius":12,"padding":{"left":12,"right":12,"top":12,"bottom":12}},"width":{"type":"fixed","value":288},"action":{"type":"web","data":"https://www.naver.com"},"type":"box","layout":"column","items":[{"viewStyle":{"margin":{"left":0,"right":0,"top":0,"bottom":12}},"type":"box","layout":"row","items":[{"viewStyle":{"backgroundColor":"#ffffff"},"width":{"type":"fixed","value":80},"height":{"type":"fixed","value":80},"type":"image","imageUrl":"https://images.unsplash.com/photo-1505740420928-5e560c06d30e?w=280&h=180&fit=crop","imageStyle":{"contentMode":"aspectFill"}},{"viewStyle":{"margin":{"left":12,"right":0,"top":0,"bottom":0}},"type":"box","layout":"column","items":[{"viewStyle":{"margin":{"left":0,"right":0,"top":0,"bottom":2}},"type":"text","text":"${'$'}24.99","maxTextLines":1,"textStyle":{"size":18,"weight":"bold","color":"#E0000000"}},{"viewStyle":{"margin":{"left":0,"right":0,"top":0,"bottom":2}},"type":"text","text":"Amberen Multi-Symptom Menopause Relief, 90 ct.","maxTextLines":2,"textStyle":{"size":14,"weight":"normal","color":"#E0000000"}},{"height":{"type":"fixed","value":"17"},"type":"text","text":"Coupon available","maxTextLines":1,"textStyle":{"size":14,"weight":"normal","color":"#FF4A48CD"}},{"viewStyle":{"margin":{"left":0,"right":0,"top":8,"bottom":0}},"type":"box","align":{"horizontal":"left","vertical":"center"},"layout":"row","items":[{"viewStyle":{"margin":{"left":0,"right":8,"top":0,"bottom":0}},"width":{"type":"fixed","value":80},"height":{"type":"fixed","value":16},"type":"image","imageUrl":"https://static-assets.example/rating.png"},{"width":{"type":"fixed","value":40},"height":{"type":"fixed","value":16},"type":"text","text":"(589)","textStyle":{"color":"#E0000000","size":14,"weight":"normal"}}]}]}]},{"type":"box","layout":"column","items":[{"viewStyle":{"backgroundColor":"#FFFFFFFF","margin":{"left":0,"right":0,"top":0,"bottom":8}},"action":{"type":"internal","data":"{\"method\":\"message.send\",\"payload\":{\"message\":\"Add something to cart\"}}"},"type":"textButton","text":"Add to Cart","textStyle":{"size":14,"weight":"bold","color":"#E0000000"}},{"viewStyle":{"backgroundColor":"#FFFFFFFF"},"action":{"type":"internal","data":"{\"method\":\"message.send\",\"payload\":{\"message\":\"Add something to wishlist\"}}"},"type":"textButton","text":"Add to List","textStyle":{"size":14,"weight":"bold","color":"#E0000000"}}]}]}]}},{"version":1,"body":{"items":[{"viewStyle":{"backgroundColor":"#EEEEEE","radius":12,"padding":{"left":12,"right":12,"top":12,"bottom":12}},"width":{"type":"fixed","value":288},"action":{"type":"web","data":"https://www.daum.net"},"type":"box","layout":"column","items":[{"viewStyle":{"margin":{"left":0,"right":0,"top":0,"bottom":12}},"type":"box","layout":"row","items":[{"viewStyle":{"backgroundColor":"#ffffff"},"width":{"type":"fixed","value":80},"height":{"type":"fixed","value":80},"type":"image","imageUrl":"https://images.unsplash.com/photo-1523275335684-37898b6baf30?w=280&h=180&fit=crop","imageStyle":{"contentMode":"aspectFill"}},{"viewStyle":{"margin":{"left":12,"right":0,"top":0,"bottom":0}},"type":"box","layout":"column","items":[{"viewStyle":{"margin":{"left":0,"right":0,"top":0,"bottom":2}},"type":"text","text":"${'$'}9.99","maxTextLines":1,"textStyle":{"size":18,"weight":"bold","color":"#E0000000"}},{"viewStyle":{"margin":{"left":0,"right":0,"top":0,"bottom":2}},"type":"text","text":"Wellsley Farms Seltzer, 15","maxTextLines":2,"textStyle":{"size":14,"weight":"normal","color":"#E0000000"}},{"height":{"type":"fixed","value":"17"},"type":"text","text":"Coupon available","maxTextLines":1,"textStyle":{"size":14,"weight":"normal","color":"#FF4A48CD"}},{"viewStyle":{"margin":{"left":0,"right":0,"top":8,"bottom":0}},"type":"box","align":{"horizontal":"left","vertical":"center"},"layout":"row","items":[{"viewStyle":{"margin":{"left":0,"right":8,"top":0,"bottom":0}},"width":{"type":"fixed","value":80},"height":{"type":"fixed","value":16},"type":"image","imageUrl":"https://static-assets.example/rating.png"},{"width":{"type":"fixed","value":40},"height":{"type":"fixed","value":16},"type":"text","text":"(276)","textStyle":{"color":"#E0000000","size":14,"weight":"normal"}}]}]}]},{"type":"box","layout":"column","items":[{"viewStyle":{"backgroundColor":"#FFFFFFFF","margin":{"left":0,"right":0,"top":0,"bottom":8}},"action":{"type":"internal","data":"{\"method\":\"message.send\",\"payload\":{\"message\":\"Add something to cart\"}}"},"type":"textButton","text":"Add to Cart","textStyle":{"size":14,"weight":"bold","color":"#E0000000"}},{"viewStyle":{"backgroundColor":"#FFFFFFFF"},"action":{"type":"internal","data":"{\"method\":\"message.send\",\"payload\":{\"message\":\"Add something to wishlist\"}}"},"type":"textButton","text":"Add to List","textStyle":{"size":14,"weight":"bold","color":"#E0000000"}}]}]}]}},{"version":1,"body":{"items":[{"viewStyle":{"backgroundColor":"#EEEEEE","radius":12,"padding":{"left":12,"right":12,"top":12,"bottom":12}},"width":{"type":"fixed","value":288},"action":{"type":"web","data":"https://www.google.com"},"type":"box","layout":"column","items":[{"viewStyle":{"margin":{"left":0,"right":0,"top":0,"bottom":12}},"type":"box","layout":"row","items":[{"viewStyle":{"backgroundColor":"#ffffff"},"width":{"type":"fixed","value":80},"height":{"type":"fixed","value":80},"type":"image","imageUrl":"https://images.unsplash.com/photo-1590658268037-6bf12165a8df?w=280&h=180&fit=crop","imageStyle":{"contentMode":"aspectFill"}},{"viewStyle":{"margin":{"left":12,"right":0,"top":0,"bottom":0}},"type":"box","layout":"column","items":[{"viewStyle":{"margin":{"left":0,"right":0,"top":0,"bottom":2}},"type":"text","text":"${'$'}18.99","maxTextLines":1,"textStyle":{"size":18,"weight":"bold","color":"#E0000000"}},{"viewStyle":{"margin":{"left":0,"right":0,"top":0,"bottom":2}},"type":"text","text":"Wellsley Farms Coconut Water, 12pk./500ml","maxTextLines":2,"textStyle":{"size":14,"weight":"normal","color":"#E0000000"}},{"height":{"type":"fixed","value":"0"},"type":"text","text":"","maxTextLines":1,"textStyle":{"size":14,"weight":"normal","color":"#FF4A48CD"}},{"viewStyle":{"margin":{"left":0,"right":0,"top":8,"bottom":0}},"type":"box","align":{"horizontal":"left","vertical":"center"},"layout":"row","items":[{"viewStyle":{"margin":{"left":0,"right":8,"top":0,"bottom":0}},"width":{"type":"fixed","value":80},"height":{"type":"fixed","value":16},"type":"image","imageUrl":"https://static-assets.example/rating.png"},{"width":{"type":"fixed","value":40},"height":{"type":"fixed","value":16},"type":"text","text":"(600)","textStyle":{"color":"#E0000000","size":14,"weight":"normal"}}]}]}]},{"type":"box","layout":"column","items":[{"viewStyle":{"backgroundColor":"#FFFFFFFF","margin":{"left":0,"right":0,"top":0,"bottom":8}},"action":{"type":"internal","data":"{\"method\":\"message.send\",\"payload\":{\"message\":\"Add something to cart\"}}"},"type":"textButton","text":"Add to Cart","textStyle":{"size":14,"weight":"bold","color":"#E0000000"}},{"viewStyle":{"backgroundColor":"#FFFFFFFF"},"action":{"type":"internal","data":"{\"method\":\"message.send\",\"payload\":{\"message\":\"Add something to wishlist\"}}"},"type":"textButton","text":"Add to List","textStyle":{"size":14,"weight":"bold","color":"#E0000000"}}]}]}]}}],"cascadeStyle":{"spacing":4}}]}}
        """.trimIndent()
        
        // Setting the text here fires the watcher attached in setupJsonEditor, which renders the
        // first preview after the delay.
        jsonEditText.setText(defaultJson)
    }
    
    /**
     * Runs on the main thread, called either from the debounced runnable or from the spinner.
     * Blank text clears the preview. Invalid JSON shows an error and stops before parsing.
     * Otherwise the text is parsed, inflated and swapped in. Any failure in parsing or inflating
     * is reported in the error line rather than propagating.
     */
    private fun updatePreview(jsonText: String) {
        if (jsonText.trim().isEmpty()) {
            clearPreview()
            return
        }
        
        // TemplateParser.parse and ViewGenerator.inflateViews are the steps that can throw here.
        // inflateViews takes two per-view callbacks: the first attaches a long-press debug dialog
        // and the second attaches click handling for views that carry an action.
        try {
            // Validate JSON format
            val validation = JsonHelper.isValidJson(jsonText)
            if (!validation.isValid) {
                // showError also empties the preview, so invalid text never leaves the previous
                // render on screen.
                showError("Invalid JSON: ${validation.message}")
                return
            }
            
            // Parse the JSON template
            val templateParams = TemplateParser.parse(jsonText)
            
            // Create view with custom debug listener
            val containerView = ViewGenerator.inflateViews(
                this,
                currentTheme,
                templateParams,
                { view, viewParams ->
                    // Add long-press listener to show view parameters
                    view.setOnLongClickListener {
                        // Built when the long press happens, from that view's params and from
                        // currentTheme at that moment.
                        val debugInfo = """
                            View Type: ${viewParams::class.java.simpleName}
                            Width: ${viewParams.width.type} (${viewParams.width.value})
                            Height: ${viewParams.height.type} (${viewParams.height.value})
                            Theme: ${currentTheme.name}
                        """.trimIndent()
                        
                        AlertDialog.Builder(this)
                            .setTitle("View Debug Info")
                            .setMessage(debugInfo)
                            .setPositiveButton("OK", null)
                            .show()
                        // Returning true consumes the long press, so it does not also count as a
                        // click on the same view.
                        true
                    }
                },
                { view, viewParams ->
                    // Handle view click for action testing
                    viewParams.action?.let { action ->
                        view.setOnClickListener {
                            // Views whose params have no action get no click listener at all. Web
                            // and Internal only show a toast with the action data; nothing is
                            // opened or sent. Other action types do nothing when clicked.
                            when (action.type) {
                                ActionType.Web -> {
                                    Toast.makeText(this, "Opening URL: ${action.data}", Toast.LENGTH_SHORT).show()
                                }

                                ActionType.Internal -> {
                                    Toast.makeText(this, "Internal Action: ${action.data}", Toast.LENGTH_SHORT).show()
                                }

                                else -> {}
                            }
                        }
                    }
                }
            )
            
            // Update preview container
            previewContainer.removeAllViews()
            // Removing the old views first keeps exactly one rendered template in the container.
            previewContainer.addView(containerView)
            
            // Runs only after a successful render, clearing any error left by an earlier failed
            // attempt.
            hideError()
            
        } catch (e: SendbirdException) {
            // This catch must stay before the general Exception catch, or SendbirdException would
            // be caught by the general one and labelled as a template error.
            showError("Sendbird Error: ${e.message}")
        } catch (e: Exception) {
            showError("Template Error: ${e.message}")
        }
    }
    
    /**
     * Used for blank input. It removes the rendered views and hides the error line, but leaves the
     * validation line to validateJsonInput.
     */
    private fun clearPreview() {
        previewContainer.removeAllViews()
        hideError()
    }
    
    /**
     * Clears the preview as well, so an error is never shown beside an outdated render.
     */
    private fun showError(message: String) {
        errorTextView.text = message
        errorTextView.visibility = View.VISIBLE
        previewContainer.removeAllViews()
    }
    
    /**
     * GONE collapses the line, so the preview label moves back up under the validation line.
     */
    private fun hideError() {
        errorTextView.visibility = View.GONE
    }
}
