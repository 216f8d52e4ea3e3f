local kiwi = require "plugin.kiwi"

kiwi.showAd("menu", "main_menu", 1)
kiwi.showXpromoAd(2)
kiwi.hideXpromoAd()
