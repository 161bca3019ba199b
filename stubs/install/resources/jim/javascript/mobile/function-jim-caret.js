/* Placeholder of the host program's runtime file resources/jim/javascript/mobile/function-jim-caret.js: the text caret fix for mobile devices. */
